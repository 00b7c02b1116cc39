package app.datasource;

import androidx.media3.datasource.DataSpec;

/**
 * Callbacks for the start of a transfer, each chunk of bytes moved and its end, each flagged as
 * network or not.
 */
public interface TransferListener {
    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);

    void onTransferInitializing(DataSpec dataSpec, boolean isNetwork);
}
