/*
 * Opens the question list and the quiz from the home menu. The list test checks that entries match
 * the question and answer arrays and that a tap speaks its entry. The quiz test answers every
 * question, one of them wrongly, and then checks the score and the restart.
 */
package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class GeneralKnowledgeTest {

    @Test
    public void listShowsEveryQuestionWithItsAnswerAndSpeaksTappedOne() {
        QuestionList list = FromHome.open(h -> h.iv_gklist, QuestionList.class);
        assertEquals(list.questions.length, list.answers.length);
        assertEquals(list.questions.length, list.list.getChildCount());
        for (int i = 0; i < list.questions.length; i++) {
            String entry = ((TextView) list.list.getChildAt(i)).getText().toString();
            assertTrue(entry, entry.endsWith(list.questions[i] + "\n" + list.answers[i]));
        }
        // Child 3 is the fourth entry, so at least four questions must exist.
        list.list.getChildAt(3).performClick();
        assertEquals(list.questions[3] + " " + list.answers[3], shadowOf(list.mtts).getLastSpokenText());
    }

    @Test
    public void quizCountsRightAnswersAndStartsAgain() {
        GKQuizWizard quiz = FromHome.open(h -> h.iv_gkquiz, GKQuizWizard.class);
        int total = quiz.questions.length;
        for (int question = 0; question < total; question++) {
            assertEquals(quiz.questions[question], quiz.tv_question.getText().toString());
            Set<String> offered = new HashSet<>();
            for (TextView answer : quiz.tv_answers) {
                offered.add(answer.getText().toString());
            }
            assertEquals(4, offered.size());
            assertTrue(offered.contains(quiz.answers[question]));

            // choices holds answer indexes and always includes the current question's own index,
            // so its slot is where that index sits.
            int right = quiz.choices.indexOf(question);
            // Question 5 is answered wrongly by taking the next slot, e.g. right 3 gives (3 + 1) %
            // 4 = 0; this needs at least six questions.
            quiz.tv_answers[question == 5 ? (right + 1) % 4 : right].performClick();
            // Lets the quiz's one-second delay run, so current advances before the next check.
            FromHome.settle();
        }
        assertEquals(total - 1, quiz.score);
        assertTrue(quiz.tv_question.getText().toString().startsWith("Score: " + (total - 1) + " / " + total));

        // A tap on the question restarts only after the last question, when current equals the
        // question count.
        quiz.tv_question.performClick();
        assertEquals(0, quiz.score);
        assertEquals(quiz.questions[0], quiz.tv_question.getText().toString());
    }
}
