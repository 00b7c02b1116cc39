/*
 * Holds JavaScript for injection into a WebView page. It marks the page as a webview and routes
 * window.webkit.messageHandlers.messaging.postMessage calls to the pandalabAndroid bridge as JSON
 * strings. When matching elements appear, it applies the bridge's paddingBottom to the main view
 * and posts that value plus 8 as a setValues message.
 */
package app.ui.screens

object PaddingScript {
    /**
     * waitForElm resolves at once if the selector already matches. Otherwise it watches the whole
     * document subtree and disconnects after the first match. The script reads a global
     * pandalabAndroid object. If paddingBottom is falsy, no message is posted for the prescription
     * element; for example, a paddingBottom of 16 posts androidPaddingBottom 24.
     */
    val script = """
function waitForElm(selector) {
    return new Promise(resolve => {
        if (document.querySelector(selector)) {
            return resolve(document.querySelector(selector));
        }

        const observer = new MutationObserver(mutations => {
            if (document.querySelector(selector)) {
                observer.disconnect();
                resolve(document.querySelector(selector));
            }
        });

        // If you get "parameter 1 is not of type 'Node'" error, see https://stackoverflow.com/a/77855838/492336
        observer.observe(document.documentElement, {
            childList: true,
            subtree: true
        });
    });
}

function postMessageSetValues(values) {
    if (!window.isWebview) {
        return;
    }
    window.webview.postMessage({type: 'setValues', payload: {values: values}});
}

//pandalabAndroid = {
//    postMessage: () => { console.log('not implemented'); },
//};

window.isWebview = true;
                                        
window.webkit = {
    messageHandlers: {
        messaging: {
            postMessage: function(message) {
                pandalabAndroid.postMessage(JSON.stringify(message));
            }
        }
    }
};

waitForElm('.main-view-webview').then((elm) => {
    console.log('Element is ready', 'inject padding: ', pandalabAndroid.paddingBottom);
    elm.style.paddingBottom = pandalabAndroid.paddingBottom + 'px';
});

waitForElm('#prescription').then((elm) => {
    if (pandalabAndroid.paddingBottom) {
        const paddingBottom = pandalabAndroid.paddingBottom + 8;
        postMessageSetValues({androidPaddingBottom: paddingBottom});
        //window.webview.postMessage({type: 'setValues', payload: {values: {androidPaddingBottom: paddingBottom}}});
    }
});

waitForElm('#prescription .card-body').then((elm) => {
    //console.log('card-body is ready', elm);
    //const paddingBottom = (pandalabAndroid.paddingBottom + 8) + 'px';
    //console.log('inject padding: ', paddingBottom);
    //elm.classList.add('px-2');
    //elm.style.paddingBottom = paddingBottom;
});
""".trimIndent()
}
