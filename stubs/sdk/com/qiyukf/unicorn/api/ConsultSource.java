package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer service SDK's consult source (the SDK is served by no reachable
 * registry).
 */
public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public boolean robotFirst;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
