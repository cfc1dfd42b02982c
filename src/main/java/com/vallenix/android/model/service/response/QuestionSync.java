/*
 * Sync question: its text, boolean or multi type, and the answer list under JSON key answer.
 */
package com.vallenix.android.model.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class QuestionSync {

	String question;
	@SerializedName(value = "question_type")
	QuestionSyncType questionType;
	@SerializedName(value = "answer")
	List<Answer> answers;

}
