package webview

import android.content.pm.PackageInfo

/** The installed WebView's package, for Android versions without WebView.getCurrentWebViewPackage(). */
object WebViewPackages {
    /**
     * Reads the package that WebViewFactory has loaded, by reflection. The reflection failures
     * (ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
     * InvocationTargetException) reach the caller, which treats each as "unknown".
     */
    fun reflectCurrentPackage(): PackageInfo? =
        Class.forName("android.webkit.WebViewFactory")
            .getMethod("getLoadedPackageInfo")
            .invoke(null) as PackageInfo?
}
