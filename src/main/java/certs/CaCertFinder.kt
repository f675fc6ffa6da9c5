/*
 * Serves OkHttp's TrustRootIndex by mapping issuer name to candidate CA certificates and returning
 * the first one whose key verifies the signature.
 */
package certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/**
 * Simple implementation which looks through a set of CA certificates to
 * find the trust anchor given a certificate
 */
class CaCertFinder(vararg caCerts: X509Certificate) : TrustRootIndex {

    val certsBySubject = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    /**
     * Equal certificates collapse into one set entry, and insertion order is kept, so
     * earlier-passed CAs are tried first.
     */
    init {
        caCerts.forEach { cert ->
            certsBySubject.getOrPut(cert.subjectX500Principal) {
                LinkedHashSet<X509Certificate>()
            } += cert
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val issuer = certificate.issuerX500Principal

        // Any exception from verify counts as no match, so a same-named CA with the wrong key is
        // skipped. The result is null when no subject matches or no candidate verifies.
        certsBySubject[issuer]?.firstNotNullOfOrNull{ cert ->
            if (try { certificate.verify(cert.publicKey); true } catch (e: Exception) { false }) cert else null
        }?.let { return it }

        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this
                || (other is CaCertFinder
                && other.certsBySubject == certsBySubject)
    }

    /**
     * This is consistent with equals because both depend only on the map.
     */
    override fun hashCode(): Int {
        return 0 + certsBySubject.hashCode()
    }

}
