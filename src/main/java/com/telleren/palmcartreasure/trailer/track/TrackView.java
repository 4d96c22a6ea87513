/*
 * View contract for the track screen. CarTrackSubscriber checks isActive before any update and
 * calls showTrack only with a non-empty track list.
 */
package com.telleren.palmcartreasure.trailer.track;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.CarTrackQuery;

public interface TrackView extends ResultCallback<TrackPresenter> {

    boolean isActive();

    void showTrack(boolean first, CarTrackQuery.DataBean data);

    void showEmpty();

    void showError();

    void showLoading(boolean show);
}
