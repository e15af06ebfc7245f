package com.calbemex.cxlp.ttwq.view.xrecycleview;

/**
 * Marker interface for refresh headers.
 */

public interface BaseRefreshHeader {
}
