// Stand-in for ksoap2's SoapObject: an element with named children. A child that is an element
// with children is a SoapObject; a child that holds only text is its text.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    public final String namespace;
    public final String name;
    public final List<String> names = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo info) {
        names.add(info.name);
        values.add(info.value);
        return this;
    }

    /**
     * Text children are plain Strings here, where ksoap2 returns SoapPrimitive.
     */
    public Object getProperty(int index) {
        return values.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    @Override
    public String toString() {
        return name + values;
    }
}
