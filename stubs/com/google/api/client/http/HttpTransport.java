/*
 * Stand-in for the Google HTTP client's transport (Google's People API is not reached here).
 */
package com.google.api.client.http;

public abstract class HttpTransport {
}
