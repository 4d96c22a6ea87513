package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;

/**
 * Handles the result of a save or delete request for the group editor. It stops the loading
 * indicator and passes the success flag together with the server message to the view.
 */
class TaskAbandonSubscriber extends RxSubscriber<TaskAbandon> {
    final GroupPresenterImpl presenterHolder;
    TaskAbandonSubscriber(GroupPresenterImpl presenter) {
        this.presenterHolder = presenter;
    }

    @Override
    protected void _onError() {
        presenterHolder.view.setLoading(false);
        presenterHolder.view.showError();
    }

    @Override
    protected void _onNext(TaskAbandon taskAbandon) {
        if(presenterHolder.view.isActive()){
            presenterHolder.view.setLoading(false);
            boolean isSuccess = false;
            // Only code 0 counts as success; the server message is shown either way, for example
            // code -1 gives a failure with that message.
            if(taskAbandon.getCode()==0){
                isSuccess = true;
            }
            presenterHolder.view.showResult(isSuccess,taskAbandon.getMsg());
        }
    }
}
