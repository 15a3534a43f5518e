package com.ralrerix.lightning.event

case class ProjectStartEvent(projectId:String) extends Event[ProjectStartEvent] {
  /**
   * This default handler's body is empty, so it changes no cache.
   */
  override def getDefaultPreHandler = EventHandlerWrapper("default", (event: ProjectStartEvent) => {
    //TODO:DO cache manager do some thing
  })
}
