/*
 * Mutable holder for a single string, null until setValue is called.
 */
package com.zenbevio.udp.udpsandbox.store.model;

public class ValueHolder {
    private String value;

    public String getValue() { return value; }

    public void setValue(String val) { this.value = val; }
}
