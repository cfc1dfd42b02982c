package com.vallenix.android.model.service;

import com.vallenix.android.model.service.response.Answer;
import com.vallenix.android.model.service.response.QuestionSync;

import io.reactivex.Single;

/**
 * Service contract: the returned Single emits one Answer for the given QuestionSync, or an error.
 */
public interface AnswerQuestions {

    /**
     * Answer additional questions sent by the service.
     *
     * @param query the request to be answered
     * @return server response
     */
    Single<Answer> getAnswer(QuestionSync query);
}
