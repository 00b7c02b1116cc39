/*
 * Marker interface with no members; HiltCreatedSurveyFragment casts its generated component to it.
 */
package patient.survey;

public interface CreatedSurveyEntryPoint {
}
