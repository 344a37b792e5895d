/*
 * Carries a client's request for an access token, which holds only the certificate chain inherited
 * from PkiCertificateChain. toString renders that chain as pretty-printed JSON.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldanix.mob.pki.PkiCertificateChain;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;

public class GetAccessTokenRequest extends PkiCertificateChain
{
    public GetAccessTokenRequest(X509Certificate... certificateChain) throws CertificateEncodingException
    {
        super(certificateChain);
    }

    @NotNull
    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        builder.registerTypeAdapter(PkiCertificateChain.class, PkiCertificateChain.prettyPrintSerializer);
        Gson gson = builder.create();
        // The object is serialized as PkiCertificateChain.class so that Gson picks the adapter
        // registered for that type rather than reflecting over this subclass.
        return gson.toJson(this, PkiCertificateChain.class);
    }
}
