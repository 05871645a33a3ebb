// Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by the registries): the SOAP version and
// the parsed reply body.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;
    /** The first element of the reply's Body, as a SoapObject. */
    public Object bodyIn;
    /** The request's method element, as a SoapObject. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
