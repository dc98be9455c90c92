/*
 * Request for the fetchschema path on the API host. It sends the cookies stored for that host and
 * parses replies with SchemaResponseParser.
 */
package com.sybelio.schema;

import android.net.Uri;

import com.sybelio.config.AppConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;

public class SchemaRequest<P extends ParamBuilder, R extends FetchSchemaResponse> extends
		BaseRequest<P, R> {
	public static final String FETCH_SCHEMA_PATH = "v1/user/fetchschema.vpage";

	public SchemaRequest(ResponseCallback callback) {
		super(new SchemaResponseParser());
		this.setParams(new SchemaResponseParser(), callback);
	}

	@Override
	protected String getCookies() {
		return CookieHelper.getCookieByUrl(AppConfig.getApiHost());
	}

    @Override
    protected Uri getBaseReqUri() {
        // The path is appended with no separator, so any slash between host and path has to come
        // from the host string.
        return Uri.parse(new StringBuilder(AppConfig.getApiHost()).append(FETCH_SCHEMA_PATH).toString());
    }

}
