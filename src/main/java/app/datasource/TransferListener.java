package app.datasource;

import app.datasource.h_2;

/**
 * Start, progress and end notifications for one data spec's transfer.
 */
public interface TransferListener {
    void onBytesTransferred(h_2 dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(h_2 dataSpec, boolean isNetwork);

    void onTransferInitializing(h_2 dataSpec, boolean isNetwork);
}
