package com.selrotra.tracking;

import com.soltarix.guitarbts.AndroidTrackingHandler;

/**
 * The default tracking: the log-only handler, which needs nothing from the platform.
 */
public class DummyTrackingHandler extends AndroidTrackingHandler {
}
