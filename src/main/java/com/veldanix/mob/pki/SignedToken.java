/*
 * A token: data and its signature by the issuer's private key, in text form
 * base64(data) "." base64(signature). The issuer checks a token it gets back with its public key.
 */
package com.veldanix.mob.pki;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Base64;

import org.jetbrains.annotations.NotNull;

public class SignedToken {
    private final byte[] data;
    private final byte[] signature;

    public SignedToken(@NotNull byte[] data, @NotNull PrivateKey issuerKey, @NotNull String signatureAlgorithm) throws GeneralSecurityException {
        this.data = data.clone();
        Signature signer = Signature.getInstance(signatureAlgorithm);
        signer.initSign(issuerKey);
        signer.update(this.data);
        this.signature = signer.sign();
    }

    private SignedToken(byte[] data, byte[] signature) {
        this.data = data;
        this.signature = signature;
    }

    @NotNull
    public static SignedToken fromBase64String(@NotNull String token) throws SignatureException {
        int dot = token.indexOf('.');
        if (dot < 0) {
            throw new SignatureException("token has no signature");
        }
        try {
            return new SignedToken(Base64.getDecoder().decode(token.substring(0, dot)), Base64.getDecoder().decode(token.substring(dot + 1)));
        } catch (IllegalArgumentException e) {
            throw new SignatureException("token is no base64: " + e.getMessage());
        }
    }

    @NotNull
    public byte[] getData() {
        return data.clone();
    }

    /** Throws when the token was not signed with the private key of this public key. */
    public void verify(@NotNull PublicKey issuerKey, @NotNull String signatureAlgorithm) throws GeneralSecurityException {
        Signature verifier = Signature.getInstance(signatureAlgorithm);
        verifier.initVerify(issuerKey);
        verifier.update(data);
        if (!verifier.verify(signature)) {
            throw new SignatureException("token signature invalid");
        }
    }

    @NotNull
    public String toBase64String() {
        return Base64.getEncoder().encodeToString(data) + "." + Base64.getEncoder().encodeToString(signature);
    }
}
