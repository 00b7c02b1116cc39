/*
 * Holds one application entry taken from an AIT section, a control code and a URL, as a Media3
 * metadata entry that can travel through a Parcel. CREATOR rebuilds an entry by reading fields in
 * the order writeToParcel writes them: URL first, then control code.
 */
package dvb.ait;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class AitDescriptor implements Metadata.Entry, Parcelable {
    public final int controlCode;
    public final String url;
    public static final Parcelable.Creator<AitDescriptor> CREATOR = new Parcelable.Creator<AitDescriptor>() {
        @Override // android.os.Parcelable.Creator
        public AitDescriptor createFromParcel(Parcel parcel) {
            String url = parcel.readString();
            // A null URL in the parcel fails here with NullPointerException rather than producing
            // an entry without a URL.
            Objects.requireNonNull(url);
            int controlCode = parcel.readInt();
            return new AitDescriptor(controlCode, url);
        }

        @Override // android.os.Parcelable.Creator
        public AitDescriptor[] newArray(int size) {
            return new AitDescriptor[size];
        }
    };

    public AitDescriptor(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Carries no raw bytes or format and adds nothing to MediaMetadata.
     */
    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public String toString() {
        // Example: controlCode 1 and url "srv/index.html" render as
        // Ait(controlCode=1,url=srv/index.html).
        return new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url=").append(this.url).append(")").toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel, string then int; swapping either side would misread
        // the parcel.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }
}
