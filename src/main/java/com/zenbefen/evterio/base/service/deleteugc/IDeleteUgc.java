/*
 * Declares removing a post by its moment ID, with a callback receiving whether it succeeded.
 */
package com.zenbefen.evterio.base.service.deleteugc;

public interface IDeleteUgc {

    void deleteUgc(String momentID, DeleteUgcCallback callback);

    interface DeleteUgcCallback {
        void onDelete(boolean isSuccess);
    }
}
