/*
 * Three independent static helpers with no shared state. checkPermissionGranted combines a runtime
 * permission check with an app-op check and answers 0, -1 or -2. toKeyInfo tests the key against a
 * fixed sequence of types and, for the first match, builds an rp.a_2 from an np.t_2 identifier and
 * pairs it in an rp.b_2 with the key's bytes or a structured object. The identifier is either
 * fixed or looked up in a zq.c_2 map by the key's n field. copyOfProcessors builds a fresh
 * CopyOnWriteArrayList from an existing one.
 */
package app.ui.form;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import com.google.protobuf.p1_2;

import j$.util.Objects;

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
     * Returns -1 when the permission is denied or no package exists for the uid, 0 when it is
     * granted and no app op applies or the op is allowed, and -2 otherwise. The permission is
     * checked first, so a denial never reaches the app-op lookup.
     */
    public static int checkPermissionGranted(Context context, String permission) {
        String op;
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // Below API 23, op stays null, so the method returns 0 right after the permission check.
        if (Build.VERSION.SDK_INT >= 23) {
            op = f4.n_2.c(permission);
        } else {
            op = null;
        }
        if (op == null) {
            return 0;
        }
        // When the context reports no package name, the first package for the uid is used instead,
        // and a null or empty array gives -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // uid was read from Process.myUid(), so this reduces to comparing packageName with the
        // context's package name. It is false when packageName came from getPackagesForUid while
        // the context reported null.
        boolean isSelfCheck = android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName);
        int mode = 0;
        if (Build.VERSION.SDK_INT >= 29) {
            if (isSelfCheck) {
                AppOpsManager appOpsManager = f4.o_2.b(context);
                // Outside a binder transaction, Binder.getCallingUid() returns this process's own
                // uid.
                int callingUid = Binder.getCallingUid();
                if (appOpsManager == null) {
                    // A missing AppOpsManager counts as not allowed: mode 1 skips the second check
                    // and the method returns -2.
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                }
                // The second check runs only when the first one allowed the op, so both checks
                // must return 0 for the method to return 0.
                if (mode == 0) {
                    String checkAttributionTag = f4.o_2.a(context);
                    mode = appOpsManager != null
                            ? appOpsManager.checkOpNoThrow(op, uid, checkAttributionTag)
                            : AppOpsManager.MODE_IGNORED;
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Non-self checks, and every check below API 29, make one lookup through
                    // f4.n_2.b with the manager from f4.n_2.a.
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
     * Branches are tested in order with instanceof, and the first match returns. Map-based
     * branches look up the identifier by the key's n field and cast the result to np.t_2.
     */
    public static rp.b_2 toKeyInfo(final vp.a_2 key) throws IOException {
        if (key instanceof qr.b_2) {
            qr.b_2 gostRSAPublicKey = (qr.b_2) key;
            final rp.a_2 algorithm = zq.c_2.d(gostRSAPublicKey.n);
            return new rp.b_2(algorithm, sr.a_2.a(gostRSAPublicKey.o));
        }
        // Unlike the qq.b_2 branch, the rp.a_2 here carries parameters as well as the fixed
        // identifier: an fq.i wrapping the algorithm derived from n.
        if (key instanceof xq.c_2) {
            xq.c_2 publicKey = (xq.c_2) key;
            final np.t_2 oid = fq.h_2.b;
            final rp.a_2 innerAlgorithm = zq.c_2.f(publicKey.n);
            final fq.i parameters = new fq.i(innerAlgorithm);
            final rp.a_2 algorithm = new rp.a_2(oid, parameters);
            return new rp.b_2(algorithm, sr.a_2.a(publicKey.o));
        }
        if (key instanceof qq.b_2) {
            qq.b_2 publicKey = (qq.b_2) key;
            final np.t_2 oid = fq.h_2.c;
            final rp.a_2 algorithm = new rp.a_2(oid);
            return new rp.b_2(algorithm, sr.a_2.a(publicKey.n));
        }
        if (key instanceof nq.h_2) {
            final nq.h_2 publicKey = (nq.h_2) key;
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // These four bytes are the int 1 in big-endian order, the same layout the nq.c_2
            // branch uses for its header value.
            outputStream.write(0);
            outputStream.write(0);
            outputStream.write(0);
            outputStream.write(1);

            // Any failure from publicKey.b() or the write is rethrown as RuntimeException, so
            // callers see it as unchecked rather than as IOException.
            try {
                outputStream.write(publicKey.b());
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage(), ex);
            }
            final byte[] byteArray = outputStream.toByteArray();
            final np.t_2 oid = qp.a_2.a;
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, byteArray);
        }
        if (key instanceof nq.c_2) {
            final nq.c_2 publicKey = (nq.c_2)key;
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Each shift followed by a byte cast keeps 8 bits. For example, a header value of
            // 0x00000102 writes 00 00 01 02.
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
            // Both nq branches use the identifier qp.a_2.a, so their outputs differ only in the
            // four-byte header and the source of the key bytes.
            final np.t_2 oid = qp.a_2.a;
            final rp.a_2 algorithm = new rp.a_2(oid);
            return new rp.b_2(algorithm, byteArray);
        }
        if (key instanceof wq.e_2) {
            wq.e_2 rainbowPublicKey = (wq.e_2) key;
            final h4.f_2 keyParts = rainbowPublicKey.o;
            final byte[] encoded = sr.a_2.c((byte[]) keyParts.a, (byte[])keyParts.b);
            final np.t_2 oid = (np.t_2)zq.c_2.N.get(rainbowPublicKey.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof yq.g_2) {
            yq.g_2 ntruPublicKey = (yq.g_2) key;
            final yq.a_2 keyParts = ntruPublicKey.o;
            final byte[] encoded = sr.a_2.c(keyParts.a, keyParts.b);
            final np.t_2 oid = (np.t_2)zq.c_2.r.get(ntruPublicKey.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof iq.e_2) {
            iq.e_2 lmsPublicKey = (iq.e_2) key;
            final byte[] encoded = sr.a_2.a(lmsPublicKey.o);
            final iq.c_2 parameters = lmsPublicKey.n;
            final np.t_2 oid = (np.t_2)zq.c_2.p.get(parameters);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof ar.z_2) {
            final ar.z_2 xmssPublicKeyParameters = (ar.z_2)key;
            final byte[] rBytes = ar.a0_2.b(xmssPublicKeyParameters.r);
            final byte[] qBytes = ar.a0_2.b(xmssPublicKeyParameters.q);
            final byte[] encoded = xmssPublicKeyParameters.getEncoded();
            // If the full encoding is longer than r and q together, that encoding is wrapped under
            // wp.a_2.a. Otherwise a structured fq.q_2 is built from r and q, with parameters from
            // o.b and n. For example, 32-byte r and q with a 68-byte encoding take the first path,
            // and with a 64-byte encoding the second.
            if (encoded.length > rBytes.length + qBytes.length) {
                final np.t_2 oid = wp.a_2.a;
                final rp.a_2 algorithm = new rp.a_2(oid);

                return new rp.b_2(algorithm, new np.h1_2(encoded, 0));
            }
            final np.t_2 xmss = fq.h_2.d;
            final int parameterValue = xmssPublicKeyParameters.o.b;
            final rp.a_2 innerAlgorithm = zq.c_2.h(xmssPublicKeyParameters.n);
            final fq.l_2 xmssKeyParams = new fq.l_2(parameterValue, innerAlgorithm);

            final rp.a_2 xmssOid = new rp.a_2(xmss, xmssKeyParams);
            final fq.q_2 xmssPublicKey = new fq.q_2(rBytes, qBytes);

            return new rp.b_2(xmssOid, xmssPublicKey);
        }
        if (key instanceof ar.u_2) {
            ar.u_2 xmssMTPluses = (ar.u_2) key;
            final byte[] rBytes = ar.a0_2.b(xmssMTPluses.r);
            final byte[] qBytes = ar.a0_2.b(xmssMTPluses.q);
            final byte[] encoded = xmssMTPluses.a();
            // Same length test as the ar.z_2 branch, but the structured parameters carry two ints,
            // o.c and o.d.
            if (encoded.length > rBytes.length + qBytes.length) {
                final np.t_2 oid = wp.a_2.b;
                final rp.a_2 algorithm = new rp.a_2(oid);

                return new rp.b_2(algorithm, new np.h1_2(encoded, 0));
            }

            final np.t_2 xmssMTPluses2 = fq.h_2.e;
            final int firstParameter = xmssMTPluses.o.c;
            final rp.a_2 innerAlgorithm = zq.c_2.h(xmssMTPluses.n);
            final int secondParameter = xmssMTPluses.o.d;
            final fq.m_2 xmssMTKeyParams = new fq.m_2(firstParameter, secondParameter, innerAlgorithm);

            final rp.a_2 xmssMTPlusesOid = new rp.a_2(xmssMTPluses2, xmssMTKeyParams);
            final fq.o_2 xmssMTPluesesPublicKey = new fq.o_2(ar.a0_2.b(xmssMTPluses.r), ar.a0_2.b(xmssMTPluses.q));

            return new rp.b_2(xmssMTPlusesOid, xmssMTPluesesPublicKey);
        }
        if (key instanceof pr.c_2) {
            final pr.c_2 saphirePublicKeyParameters = (pr.c_2) key;
            final rp.a_2 innerAlgorithm = zq.c_2.a(saphirePublicKeyParameters.n);

            final int firstParameter = saphirePublicKeyParameters.o;
            final rr.a_2 q = saphirePublicKeyParameters.q;
            final fq.g_2 keyParams = new fq.g_2(firstParameter, saphirePublicKeyParameters.p, q, innerAlgorithm);
            // This branch emits no key bytes: the fixed identifier fq.h_2.a is paired with an
            // fq.g_2 holding o, p, q and the algorithm derived from n.
            return new rp.b_2(new rp.a_2(fq.h_2.a), keyParams);
        }
        if (key instanceof lq.d_2) {
            final lq.d_2 saberPublicKeyParameters = (lq.d_2) key;
            final byte[] encoded = sr.a_2.a(saberPublicKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.l.get(saberPublicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, new np.h1_2(encoded, 0));
        }
        if (key instanceof vq.d_2) {
            final vq.d_2 xWingPublicKeyParameters = (vq.d_2) key;
            final byte[] encoded = sr.a_2.a(xWingPublicKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.n.get(xWingPublicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            // This branch wraps np.h1_2 again in np.l1_2. The lq.d_2, tq.d_2 and sq.h_2 branches
            // pass np.h1_2 directly, and rq.d_2 passes raw bytes.
            return new rp.b_2(algorithm, new np.l1_2(new np.h1_2(encoded, 0)));
        }
        if (key instanceof tq.d_2) {
            final tq.d_2 publicKeyParameters = (tq.d_2) key;
            final byte[] encoded = sr.a_2.a(publicKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.j.get(publicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, new np.h1_2(encoded, 0));
        }
        if (key instanceof rq.d_2) {
            final rq.d_2 kyberPublicKeyParameters = (rq.d_2) key;
            final byte[] encoded = sr.a_2.a(kyberPublicKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.t.get(kyberPublicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof kq.d_2) {
            final kq.d_2 frodoPublicKeyParameters = (kq.d_2) key;
            final byte[] encoded = sr.a_2.a(frodoPublicKeyParameters.o);
            final kq.b_2 parameters = frodoPublicKeyParameters.n;
            final np.t_2 oid = (np.t_2)zq.c_2.v.get(parameters);
            final rp.a_2 algorithm = new rp.a_2(oid);

            // One leading byte is taken from parameters.b, keeping only its low 8 bits. For
            // example, b = 5 and 10 encoded bytes give an 11-byte array starting with 5.
            byte[] bytes = new byte[encoded.length + 1];

            final int prefix = parameters.b;
            bytes[0] = (byte) prefix;

            System.arraycopy(encoded, 0, bytes, 1, encoded.length);

            return new rp.b_2(algorithm, bytes);
        }
        if (key instanceof pq.f_2) {
            final pq.f_2 keyParameters = (pq.f_2) key;
            final np.t_2 oid = (np.t_2)zq.c_2.J.get(keyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            final byte[] encoded = keyParameters.getEncoded();

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof sq.d_2) {
            final sq.d_2 cmceKeyParameters = (sq.d_2) key;
            // The buffer length comes from n.a, not from the two parts. If o.length + p.length
            // exceeds it, arraycopy throws IndexOutOfBoundsException, and if it is smaller,
            // trailing zero bytes remain.
            final int totalLength = cmceKeyParameters.n.a;
            final byte[] combined = new byte[totalLength];

            final byte[] firstPart = cmceKeyParameters.o;
            System.arraycopy(firstPart, 0, combined, 0, firstPart.length);

            System.arraycopy(cmceKeyParameters.p, 0, combined, firstPart.length, cmceKeyParameters.p.length);

            final np.t_2 oid = (np.t_2)zq.c_2.x.get(cmceKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, new np.h1_2(combined, 0));
        }
        if (key instanceof sq.h_2) {
            final sq.h_2 hqcKeyParameters = (sq.h_2) key;
            final byte[] encoded = sr.a_2.a(hqcKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.z.get(hqcKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);
            return new rp.b_2(algorithm, new np.h1_2(encoded, 0));
        }
        if (key instanceof jq.d_2) {
            final jq.d_2 bliKeyPair = (jq.d_2)key;
            final jq.b_2 parameters = (jq.b_2) bliKeyPair.n;
            final np.t_2 oid = (np.t_2)zq.c_2.B.get(parameters);
            final rp.a_2 algorithm = new rp.a_2(oid);
            final byte[] encoded = sr.a_2.c(bliKeyPair.o, bliKeyPair.p);
            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof oq.d_2) {
            final oq.d_2 keyPairParameters = (oq.d_2)key;
            final oq.b_2 parameters = (oq.b_2) keyPairParameters.n;
            final np.t_2 oid = (np.t_2)zq.c_2.L.get(parameters);
            final rp.a_2 algorithm = new rp.a_2(oid);
            final byte[] encoded = sr.a_2.c(keyPairParameters.o, keyPairParameters.p);
            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof hq.d_2) {
            final hq.d_2 falconPublicKeyParameters = (hq.d_2) key;
            final byte[] encoded = sr.a_2.a(falconPublicKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.D.get(falconPublicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof mq.d_2) {
            final mq.d_2 dilithiumPublicKeyParameters = (mq.d_2) key;
            final byte[] encoded = sr.a_2.a(dilithiumPublicKeyParameters.o);
            final np.t_2 oid = (np.t_2)zq.c_2.F.get(dilithiumPublicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, encoded);
        }
        if (key instanceof uq.f_2) {
            final uq.f_2 picnicPublicKeyParameters = (uq.f_2) key;

            final byte[] encoded;
            // Non-CLASSIC keys chain p, q, r, s, t and u through sr.a_2.c in that order, each
            // after p converted by p1_2.h with the flag shown. CLASSIC keys use only o.
            if (picnicPublicKeyParameters.n.g != uq.g_2.CLASSIC) {
                final byte[] qBytes = p1_2.h(picnicPublicKeyParameters.q, false);
                final byte[] withQ = sr.a_2.c(picnicPublicKeyParameters.p, qBytes);
                final byte[] rBytes = p1_2.h(picnicPublicKeyParameters.r, true);
                final byte[] withR = sr.a_2.c(withQ, rBytes);
                final byte[] sBytes = p1_2.h(picnicPublicKeyParameters.s, false);
                final byte[] withS = sr.a_2.c(withR, sBytes);
                final byte[] tBytes = p1_2.h(picnicPublicKeyParameters.t, true);
                final byte[] withT = sr.a_2.c(withS, tBytes);
                final byte[] uBytes = p1_2.h(picnicPublicKeyParameters.u, true);
                encoded = sr.a_2.c(withT, uBytes);
            } else {
                encoded = p1_2.h(picnicPublicKeyParameters.o, true);
            }
            final np.t_2 oid = (np.t_2)zq.c_2.H.get(picnicPublicKeyParameters.n);
            final rp.a_2 algorithm = new rp.a_2(oid);

            return new rp.b_2(algorithm, new np.h1_2(encoded, 0));
        }
        // Reached when no branch matches, including a null key, because instanceof is false for
        // null.
        throw new IOException("key parameters not recognized");
    }

    /**
     * A null input gives an empty list. The result is always a new list, separate from the input.
     */
    public static CopyOnWriteArrayList copyOfProcessors(final CopyOnWriteArrayList eventProcessors) {
        ArrayList<Object> result = new ArrayList<>();
        if (eventProcessors != null) {
            // every processor contributes its own entry to the copy
            for (io.sentry.internal.eventprocessor.a_2 processor
                    : (CopyOnWriteArrayList<io.sentry.internal.eventprocessor.a_2>) eventProcessors) {
                result.add(processor);
            }
        }
        return new CopyOnWriteArrayList<>(result);
    }
}
