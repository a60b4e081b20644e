/*
 * Lets the presenter advance the recording screen by one second per tick.
 */
package com.sellaza.sellaza.ui.features.audiorecord;

import org.webpartners.meigic.views.MeigicView;

public interface AudioRecordView extends MeigicView {
    void incrementProgress();
}
