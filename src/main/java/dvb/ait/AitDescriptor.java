package dvb.ait;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import media.MediaInfo;
import media.MetadataBundle;
import media.TrackFormat;

import text.ArgsStringFormatter;

/**
 * One AIT application entry: its application_control_code and the URL built from the HTTP base and
 * the location path.
 */
public final class AitDescriptor implements MetadataBundle.Entry {
    public final int controlCode;
    public final String url;
    public static final Parcelable.Creator<AitDescriptor> CREATOR = new Parcelable.Creator<AitDescriptor>() {
        @Override // android.os.Parcelable.Creator
        public AitDescriptor createFromParcel(Parcel parcel) {
            // Must read in the same order writeToParcel writes: URL, then control code.
            String url = parcel.readString();
            // A null URL fails here with NullPointerException instead of producing an entry.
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
        return 0;
    }

    /**
     * Carries no raw bytes or format and adds nothing to MediaInfo.
     */
    @Override
    public byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public void populate(MediaInfo.Builder builder) {
    }

    @Override
    public String toString() {
        return ArgsStringFormatter.finish(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }

    @Override
    public TrackFormat getWrappedFormat() {
        return null;
    }
}
