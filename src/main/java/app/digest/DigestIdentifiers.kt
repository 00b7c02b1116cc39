package app.digest

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers

/** The NIST object identifiers of the digests that NavigationHelpers.digestByName names (BouncyCastle's). */
object DigestIdentifiers {
    val sha256: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_sha256
    val sha512: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_sha512
    val shake128: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_shake128
    val shake256: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_shake256
}
