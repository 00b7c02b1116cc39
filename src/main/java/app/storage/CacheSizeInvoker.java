/*
 * Adapts a one-argument progress callback to a ProgressListener by passing each reported value,
 * together with the size fixed at construction, to onProgress.
 */
package app.storage;

import app.transfer.ProgressListener;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CacheSizeInvoker implements Function1<Long, Unit> {

  public final ProgressListener owner;
  public final long size;

  public CacheSizeInvoker(ProgressListener owner, long size) {
    this.owner = owner;
    this.size = size;
  }

  @Override
  public Unit invoke(Long p1) {
    owner.onProgress(p1, this.size);
    return Unit.INSTANCE;
  }
}
