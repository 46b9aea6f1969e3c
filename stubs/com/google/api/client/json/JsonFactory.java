/*
 * Stand-in for the Google HTTP client's JSON factory (Google's People API is not reached here).
 */
package com.google.api.client.json;

public abstract class JsonFactory {
}
