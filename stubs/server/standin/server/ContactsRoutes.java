/*
 * Part of the backend stand-in: the contact books and authorised units that the colleague directory,
 * the recipient pickers, attendance and class management share, built from the store's schools,
 * units, users (the teachers), students and parents.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContactsRoutes {

    private ContactsRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/app/contacts/tealist.do", r -> book(s, "unitTeachers"));
        s.route("/app/contacts/stulist.do", r -> book(s, "stuList"));
        // dataType 1: attendance, 2: class management; the units the user teaches.
        s.route("/app/unit/list.do", r -> units(s, r.user));
    }

    /** The units the user teaches (teacherIds), with their school's name, in the shape of UnitInfo. */
    static JsonArray units(ApiServer s, JsonObject user) {
        JsonArray units = new JsonArray();
        for (JsonElement e : s.list("units")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            if (!u.getAsJsonArray("teacherIds").contains(user.get("userId"))) {
                continue;
            }
            u.add("orgName", s.find("schools", "orgId", u.get("orgId").getAsString()).get("orgName"));
            units.add(u);
        }
        return units;
    }

    /** Schools, each with its units, each with its teachers or its students and their contacts. */
    private static JsonArray book(ApiServer s, String people) {
        JsonArray schools = new JsonArray();
        for (JsonElement e : s.list("schools")) {
            JsonObject school = e.getAsJsonObject().deepCopy();
            JsonArray units = new JsonArray();
            for (JsonElement ue : s.list("units")) {
                JsonObject u = ue.getAsJsonObject();
                if (!u.get("orgId").equals(school.get("orgId"))) {
                    continue;
                }
                JsonObject unit = new JsonObject();
                unit.add("unitId", u.get("unitId"));
                unit.add("unitName", u.get("unitName"));
                unit.add(people, people.equals("stuList") ? students(s, u) : teachers(s, u));
                units.add(unit);
            }
            school.add("unitList", units);
            schools.add(school);
        }
        return schools;
    }

    private static JsonArray teachers(ApiServer s, JsonObject unit) {
        JsonArray teachers = new JsonArray();
        for (JsonElement id : unit.getAsJsonArray("teacherIds")) {
            JsonObject u = s.find("users", "userId", id.getAsString());
            JsonObject t = new JsonObject();
            t.add("teacherId", u.get("userId"));
            t.add("teacherAccountId", u.get("accountId"));
            t.add("teacherName", u.get("teacherName"));
            t.add("teacherMob", u.get("mobile"));
            teachers.add(t);
        }
        return teachers;
    }

    private static JsonArray students(ApiServer s, JsonObject unit) {
        JsonArray students = new JsonArray();
        for (JsonElement e : s.list("students")) {
            JsonObject st = e.getAsJsonObject();
            if (!st.get("unitId").equals(unit.get("unitId"))) {
                continue;
            }
            JsonObject stu = st.deepCopy();
            JsonArray cons = new JsonArray();
            for (JsonElement p : s.list("parents")) {
                if (p.getAsJsonObject().get("stuId").equals(st.get("stuId"))) {
                    cons.add(p);
                }
            }
            stu.add("conList", cons);
            students.add(stu);
        }
        return students;
    }
}
