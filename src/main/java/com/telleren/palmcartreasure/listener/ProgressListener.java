/*
 * Declares the single callback that a transfer uses to report its progress.
 */
package com.telleren.palmcartreasure.listener;

/**
 * Progress of a transfer: bytes done so far, the total (-1 when unknown), and whether it has
 * finished.
 */
public interface ProgressListener {
    void onProgress(long read, long total, boolean done);
}
