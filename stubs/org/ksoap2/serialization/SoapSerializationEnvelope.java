// Stand-in for ksoap2's SoapSerializationEnvelope: holds the request; dotNet writes the method
// element in the service's namespace with unprefixed parameters, as ASP.NET services expect.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Never read in this stub; ksoap2 applies it when serializing requests.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
