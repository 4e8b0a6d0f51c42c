package unnamed;

/**
 * Body of RestService.externalLoginExperian (POST profiles/api/external-token-auth/). No app code
 * builds or sends it, so no field is mapped.
 */
public class ExternalLoginExperianRequest {
}
