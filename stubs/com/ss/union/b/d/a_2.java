// Stand-in for the SDK's name/value pair (outside code), a request parameter.
package com.ss.union.b.d;

public class a_2 {
    public final String name;
    public final String value;

    public a_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
