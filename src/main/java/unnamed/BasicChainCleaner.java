/*
 * Turns the presented chain into a path from its first certificate to one the transformer trusts.
 * On each pass, clean asks the transformer for a trusted match of the newest path entry. When
 * there is none, it searches the remaining presented certificates for the signer, using
 * isSignedBy. The queue holds the candidates not yet used.
 */
package unnamed;

import okhttp3.internal.tls.CertificateChainCleaner;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Builds the chain from the leaf certificate to a trusted root, dropping certificates that are not
 * part of it.
 */
public final class BasicChainCleaner extends CertificateChainCleaner {
  public final CertificateTransformer transformer;

  public BasicChainCleaner(CertificateTransformer transformer) {
    this.transformer = transformer;
  }

  @Override
  public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
    ArrayDeque<Certificate> queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    // The first certificate always starts the path. An empty chain makes removeFirst throw
    // NoSuchElementException.
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    // At most nine passes, each adding at most one certificate; a longer path falls through to the
    // too-long error.
    for(int c = 0; c < 9; ++c) {
      X509Certificate toVerify = (X509Certificate)result.get(result.size() - 1);
      X509Certificate trustedCert = this.transformer.transform(toVerify);
      if (trustedCert != null) {
        // A trusted match is appended unless it equals the sole leaf, so a trusted leaf is not
        // listed twice.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }

        // A trusted certificate that signs itself is a root, which completes the path.
        if (isSignedBy(trustedCert, trustedCert)) {
          return result;
        }

        // Remembered so that a later dead end returns the partial path instead of failing.
        foundTrustedCertificate = true;
      } else {
        Iterator<Certificate> iterator = queue.iterator();

        while(iterator.hasNext()) {
          X509Certificate caCert = (X509Certificate)iterator.next();
          // The first remaining candidate that signed the tail moves from the queue into the path.
          if (isSignedBy(toVerify, caCert)) {
            iterator.remove();
            result.add(caCert);
            trustedCert = caCert;
            break;
          }
        }

        if (trustedCert == null) {
          // No signer was found. This succeeds only if a trusted certificate was already reached.
          if (foundTrustedCertificate) {
            return result;
          }

          throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }
      }
    }

    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  public final boolean isSignedBy(X509Certificate toVerify, X509Certificate caCert) {
    // Names must match before the signature check. Any verification exception counts as not
    // signed.
    if (!toVerify.getIssuerDN().equals(caCert.getSubjectDN())) {
      return false;
    } else {
      try {
        toVerify.verify(caCert.getPublicKey());
        return true;
      } catch (GeneralSecurityException e) {
        return false;
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    // Equality and hash depend only on the transformer.
    return other == this || other instanceof BasicChainCleaner && ((BasicChainCleaner)other).transformer.equals(this.transformer);
  }

  @Override
  public int hashCode() {
    return this.transformer.hashCode();
  }
}
