/*
 * Callbacks through which quick-test fragments report a user's choice; in the shown code the type
 * page calls onCancel with a type id and title, and the single-question page calls onSubmitFull.
 */
package com.nc.homesecondary.ui.quicktest;

public interface QuickTestActionListener {
    void onSubmitText(String typeId, String questionId, String content);

    void onSubmitFull(String typeId, String questionId, String content, String typeTitle, String typeScope);

    void onSelect(String typeId, String questionId);

    void onSelectWith(String typeId, String questionId, String content);

    void onSelectFull(String typeId, String questionId, String content, String typeTitle, String typeScope);

    void onCancel(String typeId, String questionId);
}
