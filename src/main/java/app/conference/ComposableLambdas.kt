package app.conference

object ComposableLambdas {
    val CONTENT_LAMBDA = k1.a_2(
        813639258,
        false,
        { composer: c1.k_2, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                z0.k8_2.b(v0.n_2.a(), null, null, 0L, composer, 48, 12)
            }
        }
    )
}
