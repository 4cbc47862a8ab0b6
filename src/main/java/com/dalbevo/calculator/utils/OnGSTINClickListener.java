/*
 * Callbacks for a history entry: a tap passes only the GSTIN, a long click passes the whole
 * record.
 */
package com.dalbevo.calculator.utils;

import com.dalbevo.calculator.models.SearchHistory;

public interface OnGSTINClickListener {
    void onGSTINClicked(String GSTIN);
    void onGSTINLongClick(SearchHistory searchHistory);
}
