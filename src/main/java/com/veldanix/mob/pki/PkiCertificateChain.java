/*
 * An X.509 certificate chain carried in a message: the certificates, first the holder's, then
 * each issuer's, and on the wire their PEM forms ("CertificateChain"). A received message holds
 * only the PEM forms until decodeCertificateChain() turns them into certificates.
 */
package com.veldanix.mob.pki;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.utils.Formatter;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PkiCertificateChain {
    /** The chain with each certificate's PEM shortened, for logs. */
    public static final JsonSerializer<PkiCertificateChain> prettyPrintSerializer = (chain, typeOfSrc, context) -> {
        JsonObject object = new JsonObject();
        if (chain.pemX509CertificateChain != null) {
            JsonArray array = new JsonArray();
            for (String pem : chain.pemX509CertificateChain) {
                array.add(Formatter.truncate(pem));
            }
            object.add("CertificateChain", array);
        }
        return object;
    };

    @Expose
    @SerializedName("CertificateChain")
    @Nullable
    protected List<String> pemX509CertificateChain;

    protected transient List<X509Certificate> certificateChain = new ArrayList<>();

    public PkiCertificateChain() {
    }

    public PkiCertificateChain(X509Certificate... certificateChain) throws CertificateEncodingException {
        this.certificateChain = new ArrayList<>(List.of(certificateChain));
        this.pemX509CertificateChain = new ArrayList<>();
        for (X509Certificate certificate : certificateChain) {
            pemX509CertificateChain.add(toPem(certificate));
        }
    }

    @NotNull
    public static String toPem(@NotNull X509Certificate certificate) throws CertificateEncodingException {
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(certificate.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }

    /** Turns the received PEM forms into the certificates. */
    public void decodeCertificateChain() throws CertificateException {
        List<X509Certificate> decoded = new ArrayList<>();
        if (pemX509CertificateChain != null) {
            for (String pem : pemX509CertificateChain) {
                decoded.add(PemX509CertificateReader.readPemX509Certificate(pem));
            }
        }
        certificateChain = decoded;
    }

    @NotNull
    public List<X509Certificate> getCertificateChain() {
        return certificateChain;
    }
}
