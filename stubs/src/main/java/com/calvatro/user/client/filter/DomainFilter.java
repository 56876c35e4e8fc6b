/*
 * Stand-in for the user centre's domain filter, which no registry serves: the stand-in user
 * centre knows every domain, so every request that is not excluded passes.
 */
package com.calvatro.user.client.filter;

public class DomainFilter extends AbstractUserFilter {
}
