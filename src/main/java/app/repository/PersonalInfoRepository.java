/*
 * Refreshable source of PersonalInfo that adds no members of its own.
 */
package app.repository;

import com.ralrotec.data.network.data.PersonalInfo;

import portfolio.Refreshable;

public interface PersonalInfoRepository extends Refreshable<PersonalInfo> {}
