package app.di2;

/**
 * AppComponent's overrides of a() and b() must match methods declared by the interfaces listed
 * here.
 */
public abstract class AppComponentRoot implements ef.a_2.a_3, ef.c_2.c_3, hf.a_2 {
}
