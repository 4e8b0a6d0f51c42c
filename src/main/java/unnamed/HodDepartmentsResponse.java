package unnamed;

/**
 * Reply of RestService.getHODDepartments (a GET of a department's heads-of-department URL). No app
 * code calls it or reads the reply, so no field is mapped.
 */
public class HodDepartmentsResponse {
}
