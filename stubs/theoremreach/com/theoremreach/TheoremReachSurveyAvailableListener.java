// Stand-in for TheoremReach's TheoremReachSurveyAvailableListener.
package theoremreach.com.theoremreach;

public interface TheoremReachSurveyAvailableListener {
    void theoremreachSurveyAvailable(boolean surveyAvailable);
}
