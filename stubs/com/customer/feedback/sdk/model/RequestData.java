// Stand-in for the vendor feedback SDK's request data: one item of user data a feedback request carried, by kind, with its text.
package com.customer.feedback.sdk.model;

public abstract class RequestData {
    private final String content;

    protected RequestData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public static class OpenId extends RequestData {
        public OpenId(String content) {
            super(content);
        }
    }

    public static class Brand extends RequestData {
        public Brand(String content) {
            super(content);
        }
    }

    public static class Model extends RequestData {
        public Model(String content) {
            super(content);
        }
    }

    public static class Os extends RequestData {
        public Os(String content) {
            super(content);
        }
    }

    public static class Contact extends RequestData {
        public Contact(String content) {
            super(content);
        }
    }

    public static class Log extends RequestData {
        public Log(String content) {
            super(content);
        }
    }

    public static class Statistics extends RequestData {
        public Statistics(String content) {
            super(content);
        }
    }

    public static class Feedback extends RequestData {
        public Feedback(String content) {
            super(content);
        }
    }
}
