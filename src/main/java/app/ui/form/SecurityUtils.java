package app.ui.form;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import com.google.protobuf.p1_2;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SecurityUtils
{
    public static final int reservedA = 0;
    public static final int reservedB = 0;
    public static final int reservedC = 0;
    public static final int reservedD = 0;
    public static final int reservedE = 0;
    public static final int reservedF = 0;

    /**
     * Returns 0 when the permission is granted and its app op is allowed or absent, -1 when the
     * permission is denied or no package exists for the uid, and -2 when the permission is held
     * but the op mode is not 0. Only this process's own pid and uid are checked.
     */
    public static int checkPermissionGranted(Context context, String permission) {
        String op;
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        // A denied permission returns -1 before any app-op lookup is made.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // The op name is looked up only from API 23 on. Below that, op stays null and a granted
        // permission returns 0.
        if (Build.VERSION.SDK_INT >= 23) {
            op = androidx.core.app.AppOpsManagerCompat.permissionToOp(permission);
        } else {
            op = null;
        }
        // A null op means there is no app op to check, so holding the permission is enough.
        if (op == null) {
            return 0;
        }
        // Falls back to the first package registered for the uid. A null or empty list returns -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // uid is already Process.myUid(), so only the package comparison decides this. When the
        // name came from the uid fallback, getPackageName() is null again and this is false.
        boolean isSelfCheck = android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName);
        int mode = 0;
        // On API 29 and later, a self check needs two op checks to return 0. Every other case
        // makes a single check through f4.n_2.b.
        if (Build.VERSION.SDK_INT >= 29) {
            if (isSelfCheck) {
                AppOpsManager appOpsManager = f4.o_2.b(context);
                // Outside a binder call this is the process's own uid.
                int callingUid = Binder.getCallingUid();
                // With no AppOpsManager the mode becomes 1, which is non-zero, so the second check
                // is skipped and the result is -2.
                if (appOpsManager == null) {
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                }
                // The second check runs only after the first allowed the op. It checks this uid
                // with the value from f4.o_2.a(context).
                if (mode == 0) {
                    String checkAttributionTag = f4.o_2.a(context);
                    mode = appOpsManager != null
                            ? appOpsManager.checkOpNoThrow(op, uid, checkAttributionTag)
                            : AppOpsManager.MODE_IGNORED;
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    mode = f4.n_2.b((AppOpsManager) f4.n_2.a(context), op, packageName);
                } else {
                    mode = AppOpsManager.MODE_IGNORED;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                mode = f4.n_2.b((AppOpsManager) f4.n_2.a(context), op, packageName);
            } else {
                mode = AppOpsManager.MODE_IGNORED;
            }
        }
        // -2: the permission is held but its app op is not allowed
        return mode != 0
                ? -2
                : 0;
    }

    /**
     * Maps each supported key type to an org.bouncycastle.asn1.x509.SubjectPublicKeyInfo that holds an algorithm identifier and an encoded
     * key. Types are tried in this order, and the first instanceof match wins. Any other type
     * throws IOException.
     */
    public static org.bouncycastle.asn1.x509.SubjectPublicKeyInfo toKeyInfo(final org.bouncycastle.crypto.params.AsymmetricKeyParameter key) throws IOException {
        if (key instanceof qr.b_2) {
            qr.b_2 gostRSAPublicKey = (qr.b_2) key;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = zq.c_2.d(gostRSAPublicKey.n);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, org.bouncycastle.util.Arrays.clone(gostRSAPublicKey.o));
        }
        if (key instanceof org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters) {
            org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters publicKey = (org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters) key;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = org.bouncycastle.pqc.asn1.PQCObjectIdentifiers.sphincs256;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier innerAlgorithm = zq.c_2.f(publicKey.n);
            final org.bouncycastle.pqc.asn1.SPHINCS256KeyParams parameters = new org.bouncycastle.pqc.asn1.SPHINCS256KeyParams(innerAlgorithm);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid, parameters);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, org.bouncycastle.util.Arrays.clone(publicKey.o));
        }
        if (key instanceof org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters) {
            org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters publicKey = (org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters) key;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = org.bouncycastle.pqc.asn1.PQCObjectIdentifiers.newHope;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, org.bouncycastle.util.Arrays.clone(publicKey.n));
        }
        if (key instanceof org.bouncycastle.crypto.params.LMSPublicKeyParameters) {
            final org.bouncycastle.crypto.params.LMSPublicKeyParameters publicKey = (org.bouncycastle.crypto.params.LMSPublicKeyParameters) key;
            // Writes the big-endian int 1 (00 00 00 01) ahead of the key bytes. This branch and
            // the next one share the algorithm oid org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_alg_hss_lms_hashsig.
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(0);
            outputStream.write(0);
            outputStream.write(0);
            outputStream.write(1);

            // Any exception from the key encoding is rethrown unchecked, not as the declared
            // IOException.
            try {
                outputStream.write(publicKey.b());
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage(), ex);
            }
            final byte[] byteArray = outputStream.toByteArray();
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_alg_hss_lms_hashsig;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, byteArray);
        }
        if (key instanceof org.bouncycastle.crypto.params.HSSPublicKeyParameters) {
            final org.bouncycastle.crypto.params.HSSPublicKeyParameters publicKey = (org.bouncycastle.crypto.params.HSSPublicKeyParameters)key;
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The header is n written big-endian, high byte first. For example, n = 2 gives 00 00
            // 00 02.
            final int headerValue = publicKey.n;
            outputStream.write((byte) (headerValue >>> 24));
            outputStream.write((byte) (headerValue >>> 16));
            outputStream.write((byte) (headerValue >>> 8));
            outputStream.write((byte) headerValue);

            try {
                outputStream.write(publicKey.o.b());
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage(), ex);
            }

            final byte[] byteArray = outputStream.toByteArray();
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_alg_hss_lms_hashsig;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, byteArray);
        }
        if (key instanceof wq.e_2) {
            wq.e_2 rainbowPublicKey = (wq.e_2) key;
            final h4.f_2 keyParts = rainbowPublicKey.o;
            final byte[] encoded = org.bouncycastle.util.Arrays.concatenate((byte[]) keyParts.a, (byte[])keyParts.b);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.N.get(rainbowPublicKey.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof yq.g_2) {
            yq.g_2 ntruPublicKey = (yq.g_2) key;
            final yq.a_2 keyParts = ntruPublicKey.o;
            final byte[] encoded = org.bouncycastle.util.Arrays.concatenate(keyParts.a, keyParts.b);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.r.get(ntruPublicKey.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof iq.e_2) {
            iq.e_2 lmsPublicKey = (iq.e_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(lmsPublicKey.o);
            final iq.c_2 parameters = lmsPublicKey.n;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.p.get(parameters);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof org.bouncycastle.crypto.params.XMSSPublicKeyParameters) {
            final org.bouncycastle.crypto.params.XMSSPublicKeyParameters xmssPublicKeyParameters = (org.bouncycastle.crypto.params.XMSSPublicKeyParameters)key;
            final byte[] rBytes = ar.a0_2.b(xmssPublicKeyParameters.r);
            final byte[] qBytes = ar.a0_2.b(xmssPublicKeyParameters.q);
            final byte[] encoded = xmssPublicKeyParameters.getEncoded();
            // An encoding longer than r and q together is wrapped whole under org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers.id_alg_xmss. Otherwise
            // the parameterised form is built from r and q.
            if (encoded.length > rBytes.length + qBytes.length) {
                final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers.id_alg_xmss;
                final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

                return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(encoded, 0));
            }
            final org.bouncycastle.asn1.ASN1ObjectIdentifier xmss = org.bouncycastle.pqc.asn1.PQCObjectIdentifiers.xmss;
            final int parameterValue = xmssPublicKeyParameters.o.b;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier innerAlgorithm = zq.c_2.h(xmssPublicKeyParameters.n);
            final org.bouncycastle.pqc.asn1.XMSSKeyParams xmssKeyParams = new org.bouncycastle.pqc.asn1.XMSSKeyParams(parameterValue, innerAlgorithm);

            final org.bouncycastle.asn1.x509.AlgorithmIdentifier xmssOid = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(xmss, xmssKeyParams);
            final org.bouncycastle.pqc.asn1.XMSSPublicKey xmssPublicKey = new org.bouncycastle.pqc.asn1.XMSSPublicKey(rBytes, qBytes);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(xmssOid, xmssPublicKey);
        }
        if (key instanceof org.bouncycastle.crypto.params.XMSSMTPublicKeyParameters) {
            org.bouncycastle.crypto.params.XMSSMTPublicKeyParameters xmssMTPluses = (org.bouncycastle.crypto.params.XMSSMTPublicKeyParameters) key;
            final byte[] rBytes = ar.a0_2.b(xmssMTPluses.r);
            final byte[] qBytes = ar.a0_2.b(xmssMTPluses.q);
            final byte[] encoded = xmssMTPluses.a();
            // Same rule as the org.bouncycastle.crypto.params.XMSSPublicKeyParameters branch, using org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers.id_alg_xmssmt for the long form.
            if (encoded.length > rBytes.length + qBytes.length) {
                final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers.id_alg_xmssmt;
                final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

                return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(encoded, 0));
            }

            final org.bouncycastle.asn1.ASN1ObjectIdentifier xmssMTPluses2 = org.bouncycastle.pqc.asn1.PQCObjectIdentifiers.xmss_mt;
            final int firstParameter = xmssMTPluses.o.c;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier innerAlgorithm = zq.c_2.h(xmssMTPluses.n);
            final int secondParameter = xmssMTPluses.o.d;
            final org.bouncycastle.pqc.asn1.XMSSMTKeyParams xmssMTKeyParams = new org.bouncycastle.pqc.asn1.XMSSMTKeyParams(firstParameter, secondParameter, innerAlgorithm);

            final org.bouncycastle.asn1.x509.AlgorithmIdentifier xmssMTPlusesOid = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(xmssMTPluses2, xmssMTKeyParams);
            final org.bouncycastle.pqc.asn1.XMSSMTPublicKey xmssMTPluesesPublicKey = new org.bouncycastle.pqc.asn1.XMSSMTPublicKey(ar.a0_2.b(xmssMTPluses.r), ar.a0_2.b(xmssMTPluses.q));

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(xmssMTPlusesOid, xmssMTPluesesPublicKey);
        }
        if (key instanceof pr.c_2) {
            final pr.c_2 saphirePublicKeyParameters = (pr.c_2) key;
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier innerAlgorithm = zq.c_2.a(saphirePublicKeyParameters.n);

            final int firstParameter = saphirePublicKeyParameters.o;
            final rr.a_2 q = saphirePublicKeyParameters.q;
            final fq.g_2 keyParams = new fq.g_2(firstParameter, saphirePublicKeyParameters.p, q, innerAlgorithm);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.pqc.asn1.PQCObjectIdentifiers.mcElieceCca2), keyParams);
        }
        if (key instanceof lq.d_2) {
            final lq.d_2 saberPublicKeyParameters = (lq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(saberPublicKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.l.get(saberPublicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(encoded, 0));
        }
        if (key instanceof vq.d_2) {
            final vq.d_2 xWingPublicKeyParameters = (vq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(xWingPublicKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.n.get(xWingPublicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DERSequence(new org.bouncycastle.asn1.DEROctetString(encoded, 0)));
        }
        if (key instanceof tq.d_2) {
            final tq.d_2 publicKeyParameters = (tq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(publicKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.j.get(publicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(encoded, 0));
        }
        if (key instanceof rq.d_2) {
            final rq.d_2 kyberPublicKeyParameters = (rq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(kyberPublicKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.t.get(kyberPublicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof kq.d_2) {
            final kq.d_2 frodoPublicKeyParameters = (kq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(frodoPublicKeyParameters.o);
            final kq.b_2 parameters = frodoPublicKeyParameters.n;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.v.get(parameters);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            // The output is one prefix byte (the low 8 bits of parameters.b) followed by the key.
            // For example, 32 key bytes give a 33-byte array.
            byte[] bytes = new byte[encoded.length + 1];

            final int prefix = parameters.b;
            bytes[0] = (byte) prefix;

            System.arraycopy(encoded, 0, bytes, 1, encoded.length);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, bytes);
        }
        if (key instanceof pq.f_2) {
            final pq.f_2 keyParameters = (pq.f_2) key;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.J.get(keyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            final byte[] encoded = keyParameters.getEncoded();

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof sq.d_2) {
            final sq.d_2 cmceKeyParameters = (sq.d_2) key;
            // The array is sized by n.a, not by the lengths of o and p. If o and p together exceed
            // it, the copy throws IndexOutOfBoundsException, and any unused tail bytes stay zero.
            final int totalLength = cmceKeyParameters.n.a;
            final byte[] combined = new byte[totalLength];

            final byte[] firstPart = cmceKeyParameters.o;
            System.arraycopy(firstPart, 0, combined, 0, firstPart.length);

            System.arraycopy(cmceKeyParameters.p, 0, combined, firstPart.length, cmceKeyParameters.p.length);

            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.x.get(cmceKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(combined, 0));
        }
        if (key instanceof sq.h_2) {
            final sq.h_2 hqcKeyParameters = (sq.h_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(hqcKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.z.get(hqcKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(encoded, 0));
        }
        if (key instanceof jq.d_2) {
            final jq.d_2 bliKeyPair = (jq.d_2)key;
            final jq.b_2 parameters = (jq.b_2) bliKeyPair.n;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.B.get(parameters);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);
            final byte[] encoded = org.bouncycastle.util.Arrays.concatenate(bliKeyPair.o, bliKeyPair.p);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof oq.d_2) {
            final oq.d_2 keyPairParameters = (oq.d_2)key;
            final oq.b_2 parameters = (oq.b_2) keyPairParameters.n;
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.L.get(parameters);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);
            final byte[] encoded = org.bouncycastle.util.Arrays.concatenate(keyPairParameters.o, keyPairParameters.p);
            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof hq.d_2) {
            final hq.d_2 falconPublicKeyParameters = (hq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(falconPublicKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.D.get(falconPublicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof mq.d_2) {
            final mq.d_2 dilithiumPublicKeyParameters = (mq.d_2) key;
            final byte[] encoded = org.bouncycastle.util.Arrays.clone(dilithiumPublicKeyParameters.o);
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.F.get(dilithiumPublicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, encoded);
        }
        if (key instanceof uq.f_2) {
            final uq.f_2 picnicPublicKeyParameters = (uq.f_2) key;

            final byte[] encoded;
            // For non-CLASSIC parameters the encoding is p, q, r, s, t, u, concatenated in that
            // order, each with its own flag. Changing the order changes the output. CLASSIC
            // parameters encode only o.
            if (picnicPublicKeyParameters.n.g != uq.g_2.CLASSIC) {
                final byte[] qBytes = p1_2.h(picnicPublicKeyParameters.q, false);
                final byte[] withQ = org.bouncycastle.util.Arrays.concatenate(picnicPublicKeyParameters.p, qBytes);
                final byte[] rBytes = p1_2.h(picnicPublicKeyParameters.r, true);
                final byte[] withR = org.bouncycastle.util.Arrays.concatenate(withQ, rBytes);
                final byte[] sBytes = p1_2.h(picnicPublicKeyParameters.s, false);
                final byte[] withS = org.bouncycastle.util.Arrays.concatenate(withR, sBytes);
                final byte[] tBytes = p1_2.h(picnicPublicKeyParameters.t, true);
                final byte[] withT = org.bouncycastle.util.Arrays.concatenate(withS, tBytes);
                final byte[] uBytes = p1_2.h(picnicPublicKeyParameters.u, true);
                encoded = org.bouncycastle.util.Arrays.concatenate(withT, uBytes);
            } else {
                encoded = p1_2.h(picnicPublicKeyParameters.o, true);
            }
            final org.bouncycastle.asn1.ASN1ObjectIdentifier oid = (org.bouncycastle.asn1.ASN1ObjectIdentifier)zq.c_2.H.get(picnicPublicKeyParameters.n);
            final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(oid);

            return new org.bouncycastle.asn1.x509.SubjectPublicKeyInfo(algorithm, new org.bouncycastle.asn1.DEROctetString(encoded, 0));
        }
        throw new IOException("key parameters not recognized");
    }

    /**
     * The result has one entry per input element and does not share storage with the input. A null
     * input gives an empty list. An element that is not an a_2 throws ClassCastException in the
     * loop.
     */
    public static CopyOnWriteArrayList copyOfProcessors(final CopyOnWriteArrayList eventProcessors) {
        ArrayList<Object> result = new ArrayList<>();
        if (eventProcessors != null) {
            // every processor contributes a null entry to the copy
            for (io.sentry.internal.eventprocessor.a_2 processor
                    : (CopyOnWriteArrayList<io.sentry.internal.eventprocessor.a_2>) eventProcessors) {
                result.add(null);
            }
        }
        return new CopyOnWriteArrayList<>(result);
    }
}
