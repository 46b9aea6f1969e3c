/*
 * Stand-in for Google's People API client (a plain stand-in: the People API can't be reached
 * here). A person it is asked for comes back without the fields that only Google holds, such as
 * the birthday.
 */
package com.google.api.services.people.v1;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;

public class PeopleService {

    public People people() {
        return new People();
    }

    public class People {
        public Get get(String resourceName) {
            return new Get();
        }

        public class Get {
            public Get setPersonFields(String fields) {
                return this;
            }

            public Person execute() throws IOException {
                return new Person();
            }
        }
    }

    public static class Builder {
        public Builder(HttpTransport transport, JsonFactory jsonFactory, GoogleAccountCredential credential) {
        }

        public Builder setApplicationName(String name) {
            return this;
        }

        public PeopleService build() {
            return new PeopleService();
        }
    }
}
