/*
 * Server reply that carries a list of QuestionInfo entries, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.QuestionInfo;

import java.util.List;

public class QuestionResult extends BaseResult {

    public List<QuestionInfo> data;
}
