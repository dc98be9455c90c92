/*
 * Resolves the API and web hosts once, when the class is first loaded, from
 * AppConfig.getEnvironment(), then derives apiAuthority and baseUrl from them; other code reads
 * the public static fields directly.
 */
package com.sybelio;

import com.sybelio.config.AppConfig;

public class ApiConfig {
	public static String port = "";
	public static String scheme = "https";
	public static String apiHost = "api.prod.example";
	public static String webHost = "";
	public static String apiAuthority;
    public static String baseUrl;

	static {
		String applicationType = AppConfig.getEnvironment();

		// An environment other than prod, test or staging keeps the field defaults: the prod API
		// host, an empty webHost, https and no port.
		if (applicationType.equals("prod")) {

			apiHost = "api.prod.example";
			port = "";
			webHost = "www.prod.example";
			scheme = "https";
		} else if (applicationType.equals("test")) {

			apiHost = "api.test.example";
			webHost = "www.test.example";
			port = "";
			scheme = "https";
		} else if (applicationType.equals("staging")) {
			apiHost = "api.staging.example";

			port = "";
			webHost = "www.staging.example";
			scheme = "https";
		}
		apiAuthority = port.length() == 0 ? (apiHost) : (apiHost + ":" + port);
        baseUrl = scheme + "://" + apiAuthority + "/";
	}
}
