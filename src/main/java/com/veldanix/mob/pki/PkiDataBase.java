/*
 * The trusted root certificates, and the check of a certificate chain against them: each
 * certificate is valid now and signed by the next one, and the last one is a trusted root or
 * signed by one.
 */
package com.veldanix.mob.pki;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PkiDataBase {
    public static class CertificateChainException extends CertificateException {
        public CertificateChainException(String message) {
            super(message);
        }
    }

    private final List<X509Certificate> trustedRoots;

    public PkiDataBase(@NotNull X509Certificate... trustedRoots) {
        this.trustedRoots = List.of(trustedRoots);
    }

    public void verifyCertificateChain(@NotNull List<X509Certificate> chain) throws CertificateChainException {
        if (chain.isEmpty()) {
            throw new CertificateChainException("certificate chain is empty");
        }
        try {
            for (int i = 0; i < chain.size(); i++) {
                X509Certificate certificate = chain.get(i);
                certificate.checkValidity();
                if (i + 1 < chain.size()) {
                    X509Certificate issuer = chain.get(i + 1);
                    boolean[] keyUsage = issuer.getKeyUsage();
                    if (issuer.getBasicConstraints() < 0
                            || (keyUsage != null && (keyUsage.length <= 5 || !keyUsage[5]))) {
                        throw new CertificateChainException("issuer is not a certificate authority: "
                                + issuer.getSubjectX500Principal());
                    }
                    certificate.verify(issuer.getPublicKey());
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateChainException("certificate chain invalid: " + e.getMessage());
        }
        X509Certificate last = chain.get(chain.size() - 1);
        for (X509Certificate root : trustedRoots) {
            if (root.equals(last)) {
                return;
            }
            if (root.getSubjectX500Principal().equals(last.getIssuerX500Principal())) {
                try {
                    last.verify(root.getPublicKey());
                    return;
                } catch (GeneralSecurityException e) {
                    // signed by another key of the same name: try the next root
                }
            }
        }
        throw new CertificateChainException("certificate chain has no trusted root: " + last.getIssuerX500Principal());
    }
}
