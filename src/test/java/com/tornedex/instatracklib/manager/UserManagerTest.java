/*
 * Checks the UserManager rankings on a Realm seeded with account "100" and six users. Each user
 * has a like count, a comment count and a flag for following the account. sortUserByCount ranks
 * every user who has interacted, while getSecretAdmirers keeps only those who do not follow. Both
 * are checked with the account id, which leaves the account out, and without it.
 */
package com.tornedex.instatracklib.manager;

import static org.junit.Assert.assertEquals;

import com.tornedex.instatracklib.model.RealmUser;
import com.tornedex.instatracklib.realm.RealmHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private Realm realm;

    @Before
    public void setUp() {
        RealmHelper.init(RuntimeEnvironment.getApplication(), 2);
        // The Realm is opened under the account id "100", the same id the rankings later exclude.
        realm = RealmHelper.getRealmInstance("100");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // id, likes, comments, follows the account
                add(realm, "100", 9, 9, false);
                add(realm, "1", 1, 0, true);
                add(realm, "2", 2, 3, false);
                add(realm, "3", 0, 7, true);
                add(realm, "4", 4, 0, false);
                add(realm, "5", 0, 0, false);
                add(realm, "6", 3, 1, false);
            }
        });
    }

    private static void add(Realm realm, String id, int likes, int comments, boolean follower) {
        // The setters act on the managed object copyToRealm returns. Changing the unmanaged new
        // RealmUser afterwards would not be stored.
        RealmUser user = realm.copyToRealm(new RealmUser());
        user.setInstagramId(id);
        user.setUsername("user" + id);
        user.setFollower(follower);
        user.setCounts(likes, comments);
    }

    private static List<String> ids(List<RealmUser> users) {
        List<String> ids = new ArrayList<>();
        for (RealmUser user : users) {
            ids.add(user.getInstagramId());
        }
        return ids;
    }

    @Test
    public void whoViewedRanksByLikesAndCommentsWithoutTheAccount() {
        // 3: 7, 2: 5, 4: 4 and 6: 4 (more likes first), 1: 1; 5 never interacted
        assertEquals(List.of("3", "2", "4", "6", "1"), ids(UserManager.sortUserByCount(realm, "100")));
        // Without the id the account ranks too, and its 9 + 9 = 18 puts it first.
        assertEquals(List.of("100", "3", "2", "4", "6", "1"), ids(UserManager.sortUserByCount(realm)));
    }

    @Test
    public void secretAdmirersAreRankedInteractingNonFollowers() {
        // Users 1 and 3 follow and 5 never interacted, which leaves 2 (5), 4 (4) and 6 (4). 4
        // beats 6 with 4 likes to 3.
        assertEquals(List.of("2", "4", "6"), ids(UserManager.getSecretAdmirers(realm, "100")));
        // Without the id, account 100 (18, not a follower) heads the list.
        assertEquals(List.of("100", "2", "4", "6"), ids(UserManager.getSecretAdmirers(realm)));
    }
}
