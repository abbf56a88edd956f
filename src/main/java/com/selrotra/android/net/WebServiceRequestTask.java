/*
 * Runs one web-service request off the UI thread: doInBackground hands off to runRequest, which
 * sends the stored user data and parameter to the connector's own URL and returns its response
 * string.
 */
package com.selrotra.android.net;

import android.os.AsyncTask;

class WebServiceRequestTask extends AsyncTask<String, Void, String> {
    final WebServiceConnector connector;
    final UserData userData;
    final String parameter;

    WebServiceRequestTask(WebServiceConnector connector, UserData userData, String parameter) {
        this.connector = connector;
        this.userData = userData;
        this.parameter = parameter;
    }

    @Override
    protected String doInBackground(String... params) {
        return runRequest(params);
    }

    /**
     * The params passed to execute are ignored; the request is built only from the constructor's
     * fields.
     */
    protected String runRequest(String[] params) {
        return connector.requestUrl(connector.webServiceURL, userData, parameter);
    }
}
