package unnamed;

/**
 * Reply of GET atsn/api/wbrs/ (RestService.getDepartmentDetails). No app code calls it or reads
 * the reply, so no field is mapped.
 */
public class DepartmentDetailsResponse {
}
