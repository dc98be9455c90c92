package com.sybelio.network.api

/**
 * The Kotlin callers' name for a parsed API response: the same class as network.request.ApiResponse.
 */
typealias ApiResponseData = com.sybelio.network.request.ApiResponse
